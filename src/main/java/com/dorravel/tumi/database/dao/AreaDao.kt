/*
 * Room DAO for AreaCode rows: updates a row, lists all rows in a chosen sort order, and finds or
 * deletes rows by tel or locale.
 */
package com.dorravel.tumi.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.dorravel.tumi.database.model.AreaCode

@Dao
interface AreaDao {

    @Update
    fun update(areaCode: AreaCode)

    /**
     * order 1 sorts by en and order 0 by pinyin; any other value sets both CASE keys to null, so
     * no order is applied.
     */
    @Query("SELECT * FROM AreaCode ORDER BY CASE WHEN :order = 1 THEN en END ASC, CASE WHEN :order = 0 THEN pinyin END ASC")
    fun getArea(order: Int = 1): List<AreaCode>

    @Query("select * from AreaCode where tel=:tel")
    fun getSingleArea(tel: String?): AreaCode?

    @Query("delete from AreaCode where tel=:tel")
    fun deleteArea(tel: String?)

    @Query("select * from AreaCode where locale = :code")
    fun queryAreaByCode(code: String): AreaCode?

}
