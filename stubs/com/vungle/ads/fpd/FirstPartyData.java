// Stand-in for the Vungle SDK's FirstPartyData: holds the values the app sets.
package com.vungle.ads.fpd;

public class FirstPartyData {
    private final SessionContext sessionContext = new SessionContext();
    private final Location location = new Location();
    private final Revenue revenue = new Revenue();

    public SessionContext getSessionContext() { return sessionContext; }
    public Location getLocation() { return location; }
    public Revenue getRevenue() { return revenue; }

    public static class SessionContext {
        private String userId;
        private int sessionStartTime;

        public void setUserID(String userId) { this.userId = userId; }
        public String getUserID() { return userId; }
        public void setSessionStartTime(int time) { this.sessionStartTime = time; }
        public int getSessionStartTime() { return sessionStartTime; }
    }

    public static class Location {
        private String country;

        public void setCountry(String country) { this.country = country; }
        public String getCountry() { return country; }
    }

    public static class Revenue {
        private float totalEarningsUsd;
        private float earningsByPlacement;

        public void setTotalEarningsUsd(float value) { this.totalEarningsUsd = value; }
        public float getTotalEarningsUsd() { return totalEarningsUsd; }
        public void setEarningsByPlacement(float value) { this.earningsByPlacement = value; }
        public float getEarningsByPlacement() { return earningsByPlacement; }
    }
}
