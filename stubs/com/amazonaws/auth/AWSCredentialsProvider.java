// Stand-in for the AWS SDK's AWSCredentialsProvider.
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
    AWSCredentials getCredentials();
}
