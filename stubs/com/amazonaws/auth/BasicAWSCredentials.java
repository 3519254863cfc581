// Stand-in for the AWS SDK's BasicAWSCredentials: a key pair.
package com.amazonaws.auth;

public class BasicAWSCredentials implements AWSCredentials {
    private final String accessKey;
    private final String secretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @Override public String getAWSAccessKeyId() { return accessKey; }
    @Override public String getAWSSecretKey() { return secretKey; }
}
