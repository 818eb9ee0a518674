/*
 * Orders zones newest first by parsing lastConnDate as millis; any other sort key makes every pair
 * compare equal.
 */
package com.zenrivio.safewifi;

import java.util.Comparator;

final class ZoneDateComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		WifiZone a1 = (WifiZone) o1;
		WifiZone a2 = (WifiZone) o2;

		if (sortKey.equals("m_lastConnDate")) {

			// A null or non-numeric date throws NumberFormatException; negative dates sort after
			// all positive ones.
			Long date1 = Long.parseLong(a1.info.lastConnDate);
			Long date2 = Long.parseLong(a2.info.lastConnDate);

			if (date1 < date2)
				return 1;
			if (date1 > date2)
				return -1;
		}
		return 0;
	}

	final ZoneListAdapter adapter;
	final String sortKey;

	ZoneDateComparator(ZoneListAdapter zonelistadapter, String s) {
		adapter = zonelistadapter;
		sortKey = s;
	}
}
