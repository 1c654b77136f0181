/*
 * Tests both database helpers under Robolectric. The settings database is copied on first start
 * and kept afterwards. The shipped league database is copied again only when its stored version
 * differs from STAMM_VERSION. The choice queries narrow by level, with "" meaning the level is not
 * chosen.
 */
package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Follows MainActivity's order: the version is set before createDataBase.
	 */
	private StammDataBaseHelper stamm(String version) throws Exception {
		StammDataBaseHelper helper = new StammDataBaseHelper(context);
		helper.set_SVersion(version);
		helper.createDataBase();
		return helper;
	}

	@Test
	public void settingsAreCopiedOnFreshInstallAndKeptOnSecondStart() throws Exception {
		DataBaseHelper first = new DataBaseHelper(context);
		// Fresh defaults: notifications "1", compact table filter "0".
		first.createDataBase();
		assertEquals("1", first.getBenachrichtigung());
		assertEquals("0", first.getFilter());
		first.setSaison("2015/16");
		first.saveFavorit("Meine Liga", "http://x/groupPage?a=1", 9, "Kreisliga");

		// A second createDataBase on the same context must keep the file: the saved season and
		// favourite remain, and the count checks show single settings rows rather than duplicates.
		DataBaseHelper second = new DataBaseHelper(context);
		second.createDataBase();
		assertEquals("2015/16", second.getSaison());
		assertEquals(1, second.getAllFavorit().size());
		assertEquals(1, second.getBenachrichtigungCount());
		assertEquals(1, second.getSpielverlegungCount());
	}

	@Test
	public void stammDbIsCopiedAgainOnlyWhenItsVersionDiffers() throws Exception {
		StammDataBaseHelper helper = stamm(MainActivity.STAMM_VERSION);
		assertTrue(helper.is_isAktuell());
		// Deleting clubs makes a new copy detectable, because a copied file would bring the club
		// rows back.
		helper.getWritableDatabase().execSQL("DELETE FROM verein");
		helper.close();

		helper = stamm(MainActivity.STAMM_VERSION);
		assertTrue(helper.is_isAktuell());
		assertTrue(helper.getVereine("TSV").isEmpty());

		// Lowering the stored version to '1' forces a copy on the next create, so is_isAktuell
		// turns false, the clubs return and the version matches again.
		helper.getWritableDatabase().execSQL("UPDATE info SET value='1' WHERE name='version'");
		helper.close();
		helper = stamm(MainActivity.STAMM_VERSION);
		assertFalse(helper.is_isAktuell());
		assertEquals("TSV Musterstadt", helper.getVereine("TSV").get(0).get_Vereinsname());
		assertEquals(MainActivity.STAMM_VERSION, helper.getVersionsInfo());
	}

	@Test
	public void ageClassesAndLeaguesFollowTheChosenLevel() throws Exception {
		StammDataBaseHelper helper = stamm(MainActivity.STAMM_VERSION);
		// Adding a district, then a county, changes which age classes and leagues are found.
		assertEquals("[Damen, Herren]", helper.getAltersklasse("2015/16", "TTVN", "", "").toString());
		assertEquals("[Herren]", helper.getAltersklasse("2015/16", "TTVN", "Hannover", "").toString());
		assertEquals("[Herren, Jungen]",
				helper.getAltersklasse("2015/16", "TTVN", "Hannover", "Region Hannover").toString());

		assertEquals("[Oberliga Nord, Verbandsliga Nord]",
				helper.getStaffeln("2015/16", "TTVN", "", "", "Herren").toString());
		assertEquals("[Bezirksoberliga]", helper.getStaffeln("2015/16", "TTVN", "Hannover", "", "Herren").toString());
		List<myStaffel> kreis = helper.getStaffeln("2015/16", "TTVN", "Hannover", "Region Hannover", "Jungen");
		assertEquals("[Jungen Kreisliga]", kreis.toString());
		assertEquals("Region Hannover", kreis.get(0).getkreis());
	}
}
