/*
 * Emits a loading state, then whatever the slot repository returns for the twelve given fields,
 * passed through in the same order with nothing checked or changed.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2 as Result

suspend fun LiveDataScope<Result<*>>.reportSaveCoroutine(
    name: String,
    age: String,
    mobile: String,
    email: String,
    city: String,
    state: String,
    area: String,
    referralCode: String,
    appId: String,
    code: String,
    hospitalId: String,
    gender: Int
) {
        emit(Result.Loading<Nothing>(null))
        val response = SlotRepository.getParentAvailableSlots(
            name, age, mobile, email, city, state, area, referralCode, appId, code, hospitalId, gender
        )
        emit(response)
    }
