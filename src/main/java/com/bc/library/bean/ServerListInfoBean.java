/*
 * Holds the server list for a user id as a set of zones, each with its countries, status and
 * service endpoints, and picks the zone for a country.
 */
package com.bc.library.bean;

import java.util.ArrayList;
import java.util.List;

public class ServerListInfoBean
{

	public String uid = "";
	public List<Zone> availableZones = new ArrayList<>();


	/**
	 * Returns the first zone listing the given country, otherwise the last
	 * "default" zone, otherwise the first zone.
	 */
	public Zone getServicesZoneForLocation(String location)
	{

		Zone selected = null;

		for (Zone mZone : availableZones)
		{

			if (mZone.countries.contains(location))
			{
				selected = mZone;
				break;
			}

			// Example: zones A(active), B(default) and C(default), none listing "FR": selected
			// goes A, then B, then C, so the last default wins; an empty list returns null.
			if (selected == null || mZone.status.equals("default"))
			{
				selected = mZone;
			}
		}

		return selected;
	}


	public static class Zone
	{
		public String id = "";
		public String location = "";
		public List<String> countries = new ArrayList<>();
		public String status = "active";
		public Services services = new Services();
	}

	public static class Services
	{
		public Server p2p = new Server();
		public Server alarm_push = new Server();
		public Server cloud = new Server();
		public Server roms_ota = new Server();
	}

	public static class Server
	{
		public String server = "";
	}
}
