/*
 * Static factory only: each call returns a new, already initialized DAO, so a caller that reuses a
 * table should keep the returned instance.
 */
package com.bririvan.yalebao.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * 每次按表配置新建一个Dao，不走DaoManager按实体类的缓存，这样同一个实体类可以对应多张表（每个会话一张）
 */
public class UnlimitDaoManager {

    /**
     * D is inferred from the caller's assignment. If it names a Dao type that BaseDaoImpl does not
     * implement, the unchecked cast fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <D extends Dao<T, ?>, T> D createDao(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig)
            throws SQLException {
        // The protected constructor initializes the DAO for this table config.
        return (D) new BaseDaoImpl<T, Object>(connectionSource, tableConfig) {
        };
    }
}
