package de.syratix.tt_ergebnisse;

public final class BuildConfig {

	public static final boolean DEBUG = false;

}
