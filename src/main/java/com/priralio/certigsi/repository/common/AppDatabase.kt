package com.priralio.certigsi.repository.common

import androidx.room.RoomDatabase

import com.priralio.certigsi.repository.core.localstorage.ChipDao
import com.priralio.certigsi.repository.core.localstorage.CityDao
import com.priralio.certigsi.repository.core.localstorage.DepartmentDao
import com.priralio.certigsi.repository.core.localstorage.InspectorDao
import com.priralio.certigsi.repository.core.localstorage.OrganismDao
import com.priralio.certigsi.repository.core.localstorage.ServiceTypeDao
import com.priralio.certigsi.repository.session.localstorage.SessionDao
import com.priralio.certigsi.repository.session.localstorage.SettingDao
import com.priralio.certigsi.repository.session.localstorage.UserDao

/**
 * Room generates the implementation of this class. Each accessor returns the DAO for one group of
 * tables, and all of them share the single instance built in SetUpDb.config.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun chipDao(): ChipDao
    abstract fun cityDao(): CityDao
    abstract fun departmentDao(): DepartmentDao
    abstract fun inspectorDao(): InspectorDao
    abstract fun organismDao(): OrganismDao
    abstract fun serviceTypeDao(): ServiceTypeDao
    abstract fun sessionDao(): SessionDao
    abstract fun settingDao(): SettingDao
    abstract fun userDao(): UserDao
}
