// Stand-in for the AWS SDK's Region: a name and a domain.
package com.amazonaws.regions;

public final class Region {
    private final String name;
    private final String domain;

    public Region(String name, String domain) {
        this.name = name;
        this.domain = domain;
    }

    public String getName() { return name; }
    public String getDomain() { return domain; }
}
