/*
 * Suspend callable that reads one city by id through PatientDatabase's city DAO; call it from a
 * coroutine as getCity().
 */
package app.helpers

import android.content.Context
import zalberen.com.zalberen.database.PatientDatabase

internal class GetCityCoroutine(
    private val context: Context,
    private val cityId: Int
){
    suspend operator fun invoke() = PatientDatabase.getInstance(context)
        .cityDAO()
        .getCity(cityId)
}
