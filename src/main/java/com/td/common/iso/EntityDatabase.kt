/*
 * Builds and opens an SQLite schema from annotated entity classes. The constructor first reads the
 * entity list from the DatabaseConfig annotation on the helper and fills tableColumns by
 * reflection. It then builds a ProxyOpenHelper, whose onCreate and onUpgrade callbacks return to
 * onCreate2 and onUpgrade2, which store the database handle and run the DDL. Other classes read
 * tableColumns through getColumns and getTableName.
 */
package com.td.common.iso

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.td.common.iso.annotation.DatabaseConfig
import com.td.common.iso.annotation.Entity
import com.td.common.iso.annotation.JsonRequired
import com.td.common.iso.annotation.TableColumn
import com.td.common.iso.manager.Column
import com.td.common.iso.manager.getAllFields
import com.td.common.iso.manager.toSqlType

class EntityDatabase(context: Context, private val helper: IsoDatabase) :
    DatabaseProxy {
    /**
     * Table name to column list, in scan order, filled only by scanEntities; a LinkedHashMap so
     * tables are created and dropped in the order the entities are listed.
     */
    private val tableColumns: MutableMap<String, MutableList<Column>> = LinkedHashMap()
    private val openHelper: ProxyOpenHelper
    /**
     * Set only inside onCreate2 or onUpgrade2, so dropTables and createTables need one of those
     * callbacks to have run first, or this access throws.
     */
    private lateinit var sqliteDatabase: SQLiteDatabase
    private val cursorMapper: DatabaseConnection

    private fun getEntityAnnotation(): DatabaseConfig? {
        return if (helper.javaClass.isAnnotationPresent(DatabaseConfig::class.java)) {
            helper.javaClass.getAnnotation(DatabaseConfig::class.java)
        } else null
    }

    private fun scanEntities() {
        val config = getEntityAnnotation()
        val entities = config?.entities
        if (entities != null && entities.isNotEmpty()) {
            for (entity in entities) {
                val entityClass: Class<*> = entity.java
                if (!entityClass.isAnnotationPresent(Entity::class.java)) continue
                val entityInfo = entityClass.getAnnotation(Entity::class.java)!!
                val tableName =
                    if (TextUtils.isEmpty(entityInfo.tableName)) entityClass.simpleName else entityInfo.tableName
                if (!tableColumns.containsKey(tableName)) {
                    tableColumns[tableName] = ArrayList()
                }
                // Includes inherited fields, so columns declared in a superclass also become
                // columns of this table.
                val fields = entityClass.getAllFields()
                for (field in fields) {
                    field.isAccessible = true
                    if (field.isAnnotationPresent(TableColumn::class.java)) {
                        val column = field.getAnnotation(TableColumn::class.java)
                        var columnName = column?.name
                        if (TextUtils.isEmpty(columnName)) {
                            columnName = field.name
                        }
                        // A JsonRequired annotation marks the primary key and supplies
                        // autoGenerate. canNull is never set here, so every column keeps the
                        // default false and is created NOT NULL.
                        val primaryKey = field.isAnnotationPresent(JsonRequired::class.java)
                        var autoGenerate = false
                        if (field.isAnnotationPresent(JsonRequired::class.java)) {
                            val keyInfo = field.getAnnotation(JsonRequired::class.java)!!
                            autoGenerate = keyInfo.autoGenerate
                        }
                        val columnInfo =
                            Column(columnName!!, field, primaryKey, autoGenerate)
                        tableColumns[tableName]!!.add(columnInfo)
                    }
                }
            }
        }
    }

    /**
     * Reached through ProxyOpenHelper.onCreate; the handle must be stored before createTables,
     * which writes through it.
     */
    override fun onCreate2(db: SQLiteDatabase?) {
        sqliteDatabase = db!!
        createTables()
    }

    override fun dropTables() {
        for ((key) in tableColumns) {
            val dropSql = "DROP TABLE IF EXISTS `$key`"
            sqliteDatabase.execSQL(dropSql)
        }
    }

    /**
     * Falls back to version 1 when the helper class has no DatabaseConfig.
     */
    override fun getVersion(): Int {
        val dbConfig = helper.javaClass.getAnnotation(
            DatabaseConfig::class.java
        )
        return dbConfig?.version ?: 1
    }

    override fun getCursorMapper(): DatabaseConnection {
        return cursorMapper
    }

    /**
     * Falls back to the helper class's simple name when no DatabaseConfig is present.
     */
    override fun getDatabaseName(): String {
        val dbConfig = helper.javaClass.getAnnotation(
            DatabaseConfig::class.java
        )
        return dbConfig?.name ?: helper.javaClass.simpleName
    }

    /**
     * Ignores both version numbers: each upgrade drops every known table and recreates it empty,
     * so stored rows are not kept.
     */
    override fun onUpgrade2(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int
    ) {
        sqliteDatabase = db!!
        dropTables()
        createTables()
    }

    /**
     * Builds one statement per table. Example: table User with an Int key id (autoGenerate) and a
     * String name gives CREATE TABLE IF NOT EXISTS `User` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT
     * NOT NULL, `name` TEXT NOT NULL ).
     */
    override fun createTables() {
        for ((key, value) in tableColumns) {
            var createTableSql = "CREATE TABLE IF NOT EXISTS `" + key + "` ("
            // A table with no @TableColumn fields fails here with an IllegalArgumentException, and
            // later tables in the map are not created.
            require(value.isNotEmpty()) { "Can not create has no column table($key)" }
            for (columnInfo in value) {
                createTableSql += " `" + columnInfo.columnName + "` " + toSqlType(columnInfo.columnField)
                if (columnInfo.isPrimaryKey) {
                    createTableSql += if (columnInfo.isAutoGenerate) " PRIMARY KEY AUTOINCREMENT" else " PRIMARY KEY"
                }
                if (!columnInfo.canNull) createTableSql += " NOT NULL"
                createTableSql += ","
            }
            // Drop the trailing comma before closing the column list
            val lastIndex: Int = createTableSql.length - 1
            createTableSql = createTableSql.take(lastIndex) + " )"
            sqliteDatabase.execSQL(createTableSql)
        }
    }

    /**
     * Returns the live list held in tableColumns for a known table; an unknown name gets a new
     * empty list.
     */
    override fun getColumns(tableName: String): List<Column> {
        val valueList: List<Column> = ArrayList()
        return if (tableColumns.containsKey(tableName)) {
            tableColumns[tableName]!!
        } else valueList
    }

    override fun <T> getTableName(entityClazz: Class<T>): String {
        if (!entityClazz.isAnnotationPresent(Entity::class.java)) throw NullPointerException(
            "Error transaction with no @Entity in arguments"
        )
        val entityInfo = entityClazz.getAnnotation(Entity::class.java)!!
        val tableName: String
        tableName = if (!TextUtils.isEmpty(entityInfo.tableName)) {
            val info = entityClazz.getAnnotation(Entity::class.java)!!
            info.tableName
        } else {
            entityClazz.simpleName
        }
        return tableName
    }

    /**
     * Passes a null cursor factory, so SQLiteOpenHelper uses its default, and forwards both
     * lifecycle callbacks to the owning EntityDatabase.
     */
    class ProxyOpenHelper(
        private val proxy: EntityDatabase,
        context: Context,
        name: String,
        version: Int
    ) :
        SQLiteOpenHelper(context, name, null, version) {
        override fun onCreate(db: SQLiteDatabase?) {
            proxy.onCreate2(db)
        }

        override fun onUpgrade(
            db: SQLiteDatabase?,
            oldVersion: Int,
            newVersion: Int
        ) {
            proxy.onUpgrade2(db, oldVersion, newVersion)
        }

    }

    init {
        // Must run before the open helper is built and used, because any table creation it
        // triggers reads tableColumns.
        scanEntities()
        openHelper = ProxyOpenHelper(
            this,
            context,
            getDatabaseName(),
            getVersion()
        )
        cursorMapper = DatabaseConnection(openHelper)
        cursorMapper.getWritableDatabase()
    }
}
