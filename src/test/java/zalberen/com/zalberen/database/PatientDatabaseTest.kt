package zalberen.com.zalberen.database

import androidx.lifecycle.Observer
import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.models.AddressValidator
import zalberen.com.zalberen.network.response.tests.TestItem

/** Job: config, master data and the guest cart kept on the device in Room (PatientDatabase.getInstance and its DAOs). */
@RunWith(RobolectricTestRunner::class)
class PatientDatabaseTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = PatientDatabase.getInstance(context)

    /** The master list as the cities work stores it (one state row per city) is read back by the pickers and the address check. */
    @Test
    fun masterListServesPickersAndAddressCheck() {
        db.cityDAO().clear(); db.stateDAO().clear()
        listOf(CityEntity(7, 101, "Delhi", "New Delhi", 1), CityEntity(7, 102, "Delhi", "Dwarka", 1),
            CityEntity(9, 201, "Karnataka", "Bengaluru", 1, cityNameAlias = "Bangalore")).forEach {
            db.cityDAO().insert(it)
            db.stateDAO().insert(StateEntity(it.stateId, it.stateName)) // the second Delhi city repeats its state
        }
        assertEquals(2, db.stateDAO().count())
        assertEquals(listOf("Delhi", "Karnataka"), db.stateDAO().getStateList()!!.map { it.stateName }.sorted())
        assertNull(db.stateDAO().getState("Goa"))
        assertEquals(102, db.cityDAO().getCity("Delhi", "Dwarka").cityId) // state, city: as the address screens ask
        assertEquals("Bengaluru", db.cityDAO().getCity(201).cityName)
        assertEquals(listOf("Bengaluru"), db.cityDAO().getQueryCityList("%bangal%").map { it.cityName })
        assertEquals(listOf("Dwarka", "New Delhi"), db.cityDAO().getCityList(7)!!.map { it.cityName }.sorted())
        runBlocking {
            assertTrue(AddressValidator().isValidCity(context, "Dwarka"))
            assertFalse(AddressValidator().isValidCity(context, "Panaji"))
        }
    }

    /** The state picker lists the states by name without the two cluster rows, and a search lists its matches by name too. */
    @Test
    fun statePickerListsStatesByName() {
        db.stateDAO().clear()
        listOf(StateEntity(27, "Maharashtra"), StateEntity(90, "Mumbai Cluster"), StateEntity(91, "Pune Cluster"),
            StateEntity(7, "Delhi"), StateEntity(3, "Manipur")).forEach { db.stateDAO().insert(it) }
        assertEquals(listOf("Delhi", "Maharashtra", "Manipur"), db.stateDAO().getStateList()!!.map { it.stateName })
        assertEquals(listOf("Maharashtra", "Manipur"), db.stateDAO().getQueryStateList("%ma%")!!.map { it.stateName })
    }

    /** Config labels saved from the config call are looked up by type and value (also as LiveData); saving one again keeps one row. */
    @Test
    fun configLabelsAreLookedUpByType() {
        val dao = db.configDAO()
        dao.clear()
        listOf(ConfigEntity("relation_type", "1", "Spouse"), ConfigEntity("relation_type", "2", "Mother"),
            ConfigEntity("relation_type", "2", "Mother"), ConfigEntity("cancellation_reason", "1", "Changed my mind")).forEach { dao.insert(it) }
        assertEquals(3, dao.count())
        assertEquals(listOf("Spouse", "Mother"), runBlocking { dao.getConfigListForType("relation_type") }.map { it.configLabel })
        assertEquals("Mother", dao.getConfigForType("relation_type", 2).configLabel)
        assertEquals("Changed my mind", dao.getConfigForType("cancellation_reason", "1").configLabel)
        var labelled: ConfigEntity? = null // the label is asked for by type and stored value, as ConfigDAO declares
        dao.getConfigForLabel("relation_type", "2").observeForever(Observer<ConfigEntity?> { labelled = it })
        assertTrue(LegacyDrive.until { labelled != null })
        assertEquals("Mother", labelled?.configLabel)
        assertEquals(0, runBlocking { dao.getConfigListForType("slot_type") }.size)
    }

    /** A guest's cart lives on the device: a test added twice is one row, and removing and clearing empty it. */
    @Test
    fun guestCartIsKeptOnTheDevice() = runBlocking {
        TestCartRepository.clearCart()
        TestCartRepository.addTestToCart(TestItem(itemId = "T001", itemName = "CBC", price = "350"))
        TestCartRepository.addTestToCart(TestItem(itemId = "T001", itemName = "CBC", price = "350"))
        TestCartRepository.addTestToCart(TestItem(itemId = "T002", itemName = "Glucose Fasting", price = "120"))
        val cart = TestCartRepository.addedTests.first()
        assertEquals(listOf("T001", "T002"), cart.map { it.itemId })
        assertTrue(cart.all { it.isAddedInCart == true && it.price != null })
        TestCartRepository.removeTest("T001")
        assertEquals(listOf("Glucose Fasting"), TestCartRepository.addedTests.first().map { it.itemName })
        TestCartRepository.clearCart()
        assertEquals(0, db.guestUserDao().count())
    }
}
