// Stand-in for the AWS SDK's Regions names.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1("us-east-1"), US_WEST_2("us-west-2"), AP_SOUTHEAST_1("ap-southeast-1");

    public static final Regions DEFAULT_REGION = US_WEST_2;
    private final String name;

    Regions(String name) { this.name = name; }

    public String getName() { return name; }
}
