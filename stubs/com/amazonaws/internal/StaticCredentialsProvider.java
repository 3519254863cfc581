// Stand-in for the AWS SDK's StaticCredentialsProvider: always the same credentials.
package com.amazonaws.internal;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;

public class StaticCredentialsProvider implements AWSCredentialsProvider {
    private final AWSCredentials credentials;

    public StaticCredentialsProvider(AWSCredentials credentials) { this.credentials = credentials; }

    @Override public AWSCredentials getCredentials() { return credentials; }
}
