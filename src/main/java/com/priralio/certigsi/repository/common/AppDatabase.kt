/*
 * Declares the Room database, which holds nine entity tables and hands out one DAO accessor for
 * each of them. Room generates the concrete subclass, and SetUpDb builds the single instance that
 * callers reach through these abstract methods.
 */
package com.priralio.certigsi.repository.common

import androidx.room.Database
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
import com.priralio.certigsi.repository.core.models.Chip
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Department
import com.priralio.certigsi.repository.core.models.Inspector
import com.priralio.certigsi.repository.core.models.Organism
import com.priralio.certigsi.repository.core.models.ServiceType
import com.priralio.certigsi.repository.session.models.Session
import com.priralio.certigsi.repository.session.models.Setting
import com.priralio.certigsi.repository.session.models.User

/**
 * Any change to an entity's columns needs a higher version. SetUpDb builds with
 * fallbackToDestructiveMigration, so bumping the version without a migration drops and recreates
 * every table and erases stored sessions, settings and users.
 */
@Database(
    entities = [Chip::class, City::class, Department::class, Inspector::class, Organism::class,
        ServiceType::class, Session::class, Setting::class, User::class],
    version = 1,
    exportSchema = false
)
/**
 * Room's generated code implements each abstract accessor, so adding an entity means listing it
 * above and declaring its DAO here.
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
