/*
 * Fixed AWS key pair that EventRecorder.initRecorder wraps in a StaticCredentialsProvider.
 */
package analytics

import com.amazonaws.auth.BasicAWSCredentials

class StaticAwsCredentials(accessKey: String, secretKey: String) :
    BasicAWSCredentials(accessKey, secretKey)
