/*
 * Holds a server-list reply: a uid plus zones, each with its countries, a status and four service
 * endpoints. Every constructor fills fields with empty strings, empty lists or new objects, so a
 * new bean has no null members. getServicesZoneForLocation picks the zone a location should use.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean;

import java.util.ArrayList;
import java.util.List;

public class ServerListInfoBean {

    public String uid;
    public List<Zone> availableZones;

    public ServerListInfoBean() {
        this.uid = "";
        this.availableZones = new ArrayList<>();
    }

    /**
     * Returns the first zone listing location; failing that, the last later zone with status
     * "default", else the first zone; null when there are no zones. Example: [A, B default, C
     * default] with no match gives C.
     */
    public Zone getServicesZoneForLocation(String location) {
        Zone zone = null;

        for (Zone z : availableZones) {
            if (z.countries.contains(location)) {
                return z;
            } else if (zone == null || z.status.equals("default")) {
                zone = z;
            }
        }

        return zone;
    }

    public static class Zone {
        public String id;
        public String location;
        public List<String> countries;
        public String status;
        public Services services;

        public Zone() {
            this.id = "";
            this.location = "";
            this.countries = new ArrayList<>();
            this.status = "active";
            this.services = new Services();
        }
    }

    public static class Services {
        public Server p2p;
        public Server alarm_push;
        public Server cloud;
        public Server roms_ota;

        public Services() {
            this.p2p = new Server();
            this.alarm_push = new Server();
            this.cloud = new Server();
            this.roms_ota = new Server();
        }
    }

    public static class Server {
        public String server;

        public Server() {
            this.server = "";
        }
    }
}
