/*
 * Holds the app-wide Room database. config must run before db is read, or the lateinit access
 * throws.
 */
package com.priralio.certigsi.repository.common

import android.content.Context

import androidx.room.Room

class SetUpDb{

    companion object{

        lateinit var db: AppDatabase

        fun config(context: Context){

            db = Room.databaseBuilder(
                context,
                AppDatabase::class.java, "certigsi"
            ).fallbackToDestructiveMigration()
            .build()

        }

    }

}
