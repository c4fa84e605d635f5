/*
 * Holds the process-wide test cart. The tests themselves live in the database behind guestUserDao,
 * and addedTests is the DAO's query of them. The patient the cart is for is a StateFlow, and the
 * eligible family members are a replaying SharedFlow. Login checks read flags from the
 * SecurePreferences login store. Adding, removing and clearing suspend, so they must be called
 * from coroutines.
 */
package app.helpers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.database.GuestUserDao
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.models.EmployeeBenefits
import zalberen.com.zalberen.models.EmployeeFamilyMember
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestItem

object TestCartRepository {

    var dynamicLinkData: DynamicLinkData? = null
    val guestUserDao: GuestUserDao = PatientDatabase.getInstance(PatientApplication.getInstance()).guestUserDao()
    val addedTests = guestUserDao.getAddedTests()

    /** The patient the cart is for, as picked in the family sheet; null until one is picked. */
    val cartState = MutableStateFlow<PatientItem?>(null)
    val cartFlow = cartState.asStateFlow()

    /**
     * The family members the cart may be booked for. replay = 1 lets late collectors receive the
     * most recent event, including the null from clearCart.
     */
    private val cartEvents = MutableSharedFlow<List<PatientItem>?>(replay = 1)
    val cartEventBuffer = cartEvents.asSharedFlow()

    var onCartChanged: (() -> Unit)? = null
    var employeeBenefits: EmployeeBenefits? = null
    var familyMembers : List<EmployeeFamilyMember>? = null
    var selectedId : Int ? = null

    fun isGuestLoggedIn() : Boolean{
       // An absent flag, or a login store without prefs, gives false.
       return try {
            if(SecurePreferences.getLogin()?.getBoolean("isUserGuestLoggedIn", false) == true) true else false
        } catch (e: NullPointerException) {
            false
        }
    }

    fun isLoggedIn() : Boolean {
       return if(SecurePreferences.getLogin()?.getBoolean("isUserLoggedIn", false) == true) true else false
    }

    suspend fun addTestToCart(item: TestItem?) {
        if (item != null) {
            // The flag is set on the item before insert, so the stored row carries it; a null item
            // is ignored.
            item.isAddedInCart = true
            guestUserDao.insert(item)
        }
    }

    suspend fun removeTest(itemId: String?) {
        // A null id returns early without touching the database.
        itemId ?: return
        val noOfDeletedItems = guestUserDao.removeTest(itemId)
    }
    suspend fun removeTestItem(item: TestItem?) {
        item ?: return
        val noOfDeletedItems = guestUserDao.removeTest(item.itemId)
    }

    suspend fun clearCart() {
        // Collectors of cartFlow and cartEventBuffer receive null before the rows are deleted from
        // the table.
        cartState.emit(null)
        cartEvents.emit(null)
        guestUserDao.delete()
    }
}
