/*
 * Opens the app's SQLite database through ORMLite under the name appName + ".db" at
 * DATABASE_VERSION, and its static initializer lays out the app's cache directories. That
 * initializer runs when the class is first used and reads CustomApplication.app, so the
 * application object must already be set by then. It picks external storage when mounted or the
 * app's files directory otherwise, derives every path from CACHE_DIR, creates the directories and
 * a database file, and sets the first-run flags. onCreate creates the ChatMsgEntity table,
 * onUpgrade only logs, and getHelper hands out one shared instance.
 */
package com.bririvan.yalebao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.weight.LogUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String TABLE_NAME = "ChatMsgEntity";
    public static String appName = "yalebao";
    /**
     * Evaluated at class load, so it also needs CustomApplication.app to be non-null then.
     */
    public static final String DATABASE_PATH =
            CustomApplication.app.getFilesDir() + "/" + appName + ".db";
    private static DatabaseHelper instance;
    private static String TAG = "==DatabaseHelper==";

    /**
     * Package-private; onCreate reads it only to choose a log message.
     */
    static Boolean isFirstRun = false;

    public static Boolean isFirstRunForApplication = false;
    public static String CACHE_DIR = "";
    public static final String CACHE_DIR_DB;
    public static final String CACHE_DIR_DOWNLOAD;
    public static final String CACHE_DIR_IMAGE;
    public static final String DATABASE_NAME;
    public static final String REPORT_FORM;
    public static final String CACHE_DIR_LOG;
    public static final String CACHE_DIR_SOUND;
    public static final String CACHE_DIR_MAPPKGS;
    // any time you make changes to your database objects, you may have to
    // increase the database version
    public static final int DATABASE_VERSION = 1;

    static {
        // Without mounted external storage, the paths fall back under the app's own files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Example: with storage mounted CACHE_DIR is the external root plus /yalebao, so
            // DATABASE_NAME below becomes <root>/yalebao/db/yalebao.db.
            CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName;
        } else {
            CACHE_DIR = CustomApplication.app.getFilesDir().getAbsolutePath() + "/" + appName;
        }

        CACHE_DIR_DB = CACHE_DIR + "/db";
        CACHE_DIR_DOWNLOAD = CACHE_DIR + "/download";
        CACHE_DIR_IMAGE = CACHE_DIR + "/image";
        DATABASE_NAME = CACHE_DIR_DB + "/" + appName + ".db";
        REPORT_FORM = CACHE_DIR + "/ReportForm";
        CACHE_DIR_LOG = CACHE_DIR + "/log";
        CACHE_DIR_SOUND = CACHE_DIR + "/rec";
        CACHE_DIR_MAPPKGS = CACHE_DIR + "/mapPkgs";

        // mkdirs also creates missing parent directories; the exists check skips directories
        // already present.
        File fileCacheDir = new File(CACHE_DIR);
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs();
        }

        File dbFile = new File(DATABASE_NAME);
        if (!dbFile.exists()) {
            try {
                dbFile.createNewFile();
            } catch (IOException e) {

                // The IOException is only printed, so class initialization continues without the
                // file.
                e.printStackTrace();
            }
        }

        // 创建日志目录
        File fileCacheDirLog = new File(CACHE_DIR_LOG);
        if (!fileCacheDirLog.exists()) {
            fileCacheDirLog.mkdirs();

        }

        File fileCacheDirDB = new File(CACHE_DIR_DB);
        if (!fileCacheDirDB.exists()) {
            fileCacheDirDB.mkdirs();

        }

        File soundCacheFileDir = new File(CACHE_DIR_SOUND);
        if (!soundCacheFileDir.exists()) {
            soundCacheFileDir.mkdirs();
        }

        File fileDownloadDir = new File(CACHE_DIR_DOWNLOAD);
        if (!fileDownloadDir.exists()) {
            fileDownloadDir.mkdirs();
        }

        File fileImageDir = new File(CACHE_DIR_IMAGE);
        if (!fileImageDir.exists()) {
            fileImageDir.mkdirs();
        }

        File reportForm = new File(REPORT_FORM);
        if (!reportForm.exists()) {
            reportForm.mkdirs();
        }

        File mapsPkgs = new File(CACHE_DIR_MAPPKGS);
        if (!mapsPkgs.exists()) {
            mapsPkgs.mkdirs();
        }

        // The flags record whether a file exists at DATABASE_NAME at this point in initialization.
        File dbExits = new File(DATABASE_NAME);
        if (!dbExits.exists()) {
            isFirstRun = true;
            isFirstRunForApplication = true;

        } else {
            isFirstRun = false;
            isFirstRunForApplication = false;

        }

    }


    public DatabaseHelper(Context context) {
        // The bare name is resolved by SQLiteOpenHelper in the app's default database directory,
        // not at DATABASE_PATH or DATABASE_NAME.
        super(context, appName + ".db", null, DATABASE_VERSION);
    }

    @Override
    public void close() {

        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Only the log message depends on the flag; the table is created either way.
        if (isFirstRun) {
            LogUtils.v(TAG + "--onCreate()", "程序是第一次运行");
        } else {
            LogUtils.v(TAG + "SQLConnection--onCreate()", "程序不是第一次运行");
        }
        try {


            // Builds the table from ChatMsgEntity's annotations; a SQLException is printed, so
            // onCreate finishes without the table.
            TableUtils.createTable(connectionSource, ChatMsgEntity.class);

        } catch (SQLException e) {
            e.printStackTrace();


        }

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {

        LogUtils.d(TAG,
                "Upgrading database from version " + oldVersion + " to " + newVersion + ".");
        // With only a default branch, no migration runs for any version, so raising
        // DATABASE_VERSION needs matching cases here.
        switch (newVersion) {

            default:
                return;
        }


    }

    //单例

    public static synchronized DatabaseHelper getHelper(Context context) {


        // The method is synchronized on the class, so concurrent first calls build one instance,
        // and only the first caller's Context is kept.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) instance = new DatabaseHelper(context);
            }
        }

        return instance;
    }


}
