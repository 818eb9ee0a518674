/*
 * Static logging settings (file names, size limit, on/off switches) and three no-argument logging
 * calls whose bodies are empty, so every call to them returns at once and writes nothing.
 */
package com.zenrivio.safewifi;

import java.io.FileWriter;

public final class AppLog {

	public static String logFile1Name = "/safe_wifi_log1.txt";
	public static String logFile2Name = "/safe_wifi_log2.txt";
	public static String appLogFileName = "/safe_wifi_app.txt";
	private static boolean logEnabled = true;
	protected static FileWriter logWriter1 = null;
	protected static FileWriter logWriter2 = null;
	private static long maxLogSize = 512000;
	private static String logPrefix = "";
	private static boolean logToFile = true;
	public static boolean consoleLogEnabled = true;
	public static boolean fileLogEnabled = true;

	public static boolean verboseLogEnabled = true;

	public static void rotateLogs() {
	}

	public static void logInfo() {
	}

	public static void logDebug() {
	}
}
