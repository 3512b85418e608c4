/*
 * Stores chat messages in separate SQLite tables, one per table name (getAllMessage passes a user
 * name as that name), each mapped to ChatMsgEntity through ORMLite. Every public operation first
 * calls getDao. On the first use of a name, getDao copies the entity's table config under that
 * name, creates the table with raw SQL if sqlite_master does not list it, builds a Dao and caches
 * it in mDaoMap; later calls reuse the cached Dao. The DatabaseHelper comes from OpenHelperManager
 * in the constructor, and getInstance keeps one shared instance, so only the first caller's
 * Context is used.
 */
package com.bririvan.yalebao.db;

import android.content.Context;
import android.database.Cursor;

import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.weight.LogUtils;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageUtil {

    private String TAG = "ChatMessageUtil";
    private DatabaseHelper mHelper;
    private static ChatMessageUtil instance;   //单例
    /**
     * Daos keyed by table name; only non-null Daos are stored, so a name whose Dao creation failed
     * is tried again on its next use.
     */
    private Map<String, Dao<ChatMsgEntity, Integer>> mDaoMap = new HashMap<String, Dao<ChatMsgEntity, Integer>>();

    /**
     * Public, so callers may also build separate instances; each one takes its helper from
     * OpenHelperManager.
     */
    public ChatMessageUtil(Context context) {
        mHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    /**
     * Lazily created on the first call; a Context passed after that is ignored.
     */
    public static ChatMessageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ChatMessageUtil(context);
        }
        return instance;
    }

    /**
     * 获取ChatMsgEntitiyDao的dao对象
     */
    private Dao<ChatMsgEntity, Integer> getDao(String tableName) {

        Dao<ChatMsgEntity, Integer> dao = null;
        if (mDaoMap.containsKey(tableName)) {
            dao = mDaoMap.get(tableName);
        } else {
            try {
                // The config read from ChatMsgEntity is renamed on the next line, which lets the
                // one entity class map onto any number of tables.
                DatabaseTableConfig<ChatMsgEntity> config = DatabaseTableConfigUtil.fromClass(
                        mHelper.getConnectionSource(), ChatMsgEntity.class);
                config.setTableName(tableName);  //设置表名
                //先判断表是否存在，如果不存在，则创建表
                createTableIfNotExist(tableName);
                //使用自定义的UnlimitDaoManager来创建Dao
                dao = UnlimitDaoManager.createDao(mHelper.getConnectionSource(), config);

            } catch (SQLException throwable) {
                // On SQLException dao stays null, nothing is cached and the caller receives null.
                throwable.printStackTrace();
            }

            if (dao != null) {
                mDaoMap.put(tableName, dao);
            }
        }

        return dao;
    }

    /**
     * 表不存在则创建
     *
     * @param tableName
     */
    private void createTableIfNotExist(String tableName) {
        if (!isTableExist(tableName)) {
            // Any double quote in the name is doubled so the whole name stays one quoted
            // identifier, e.g. a"b becomes "a""b"; the column list is written out by hand here
            // rather than taken from the entity config.
            String sql = "CREATE TABLE \"" + tableName.replace("\"", "\"\"") + "\" ( sendtime VARCHAR ,  nickname VARCHAR , body VARCHAR , picurl VARCHAR ,  messagetype VARCHAR , user_name VARCHAR , isComMsg INTEGER, isSendMsg INTEGER , memberid INTEGER)";
            mHelper.getWritableDatabase().execSQL(sql);
            // Checks existence a second time only so the log shows whether the CREATE took effect.
            LogUtils.e(TAG + "roamer", "isTableExist(tableName):" + isTableExist(tableName));
        }
    }

    /**
     * 判断当前表是否存在
     *
     * @param tabName
     * @return
     */
    private boolean isTableExist(String tabName) {
        boolean flag = false;
        Cursor cursor = null;

        // A null name is only logged, and the method reports the table as missing.
        if (tabName == null) {
            LogUtils.e(TAG + "isTableExist", "tableName == null");
        } else {
            try {
                // Counts table rows in sqlite_master with the given name, bound as a parameter;
                // the name is trimmed before binding.
                String sql = "select count(*) asc from Sqlite_master  where type ='table' and name = ? ";
                cursor = mHelper.getReadableDatabase().rawQuery(sql, new String[]{tabName.trim()});
                // A count query returns one row; a count above zero means the table exists, and
                // any exception leaves the result false.
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        flag = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the query threw, so the cursor is always released.
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        return flag;
    }

    /**
     * 删除当前消息
     *
     * @param tablename
     * @param entity
     */
    public void deleteMessage(String tablename, ChatMsgEntity entity) {
        Dao<ChatMsgEntity, Integer> dao = getDao(tablename);
        try {
            // delete returns the number of rows removed, which is only logged; a SQLException is
            // printed, not rethrown.
            int isSuccess = dao.delete(entity);
            LogUtils.d(TAG + "addMessage", "succeed:" + isSuccess);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新聊天信息
     *
     * @param tablename
     * @param entity
     */
    public void updateMessage(String tablename, ChatMsgEntity entity) {
        Dao<ChatMsgEntity, Integer> dao = getDao(tablename);
        try {
            // update returns the number of rows changed, which is logged; errors are printed and
            // swallowed.
            int isSuccess = dao.update(entity);
            LogUtils.d(TAG + "addMessage", "succeed:" + isSuccess);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加对话信息
     *
     * @param tablename
     * @param entity
     */
    public void addMessage(String tablename, ChatMsgEntity entity) {
        Dao<ChatMsgEntity, Integer> dao = getDao(tablename);
        try {
            // create returns the number of rows inserted, normally 1, which is logged.
            int isSuccess = dao.create(entity);
            LogUtils.d(TAG + "addMessage", "succeed:" + isSuccess);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取msuserName的所有消息信息
     *
     * @param msuserName
     * @return
     */
    public List<ChatMsgEntity> getAllMessage(String msuserName) {
        try {
            // The user name is used directly as the table name; all rows come back, or null on
            // SQLException.
            Dao<ChatMsgEntity, Integer> dao = getDao(msuserName);
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

}
