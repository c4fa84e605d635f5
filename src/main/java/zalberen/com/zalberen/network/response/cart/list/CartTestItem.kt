/*
 * Holds one test entry from a cart list response as a mutable, parcelable value. Gson fills the
 * first nineteen properties from the snake_case keys named in their SerializedName annotations.
 * The last seven have no annotation, so only a key spelled like the property name itself sets
 * them, and otherwise they keep their declared defaults. The hand-written toString, hashCode and
 * equals each cover all twenty-six properties in the same order, so two items are equal only when
 * every property matches, and equal items hash alike.
 */
package zalberen.com.zalberen.network.response.cart.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

/**
 * Parcelize generates the Parcelable code from the primary constructor properties. A property
 * added to the constructor is therefore parceled automatically, but it must also be added by hand
 * to toString, hashCode and equals below.
 */
@Parcelize
data class CartTestItem(
        @SerializedName(value = "source")
        var source: Int? = null,
        @SerializedName(value = "unit_price")
        var unitPrice: String? = null,
        @SerializedName(value = "created_date_time")
        var createdDateTime: String? = null,
        @SerializedName(value = "patient_id")
        var patientId: String? = null,
        @SerializedName(value = "__v")
        var V: Int? = null,
        @SerializedName(value = "price_type")
        var priceType: String? = null,
        @SerializedName(value = "modified_date_time")
        var modifiedDateTime: String? = null,
        @SerializedName(value = "phone_number")
        var phoneNumber: String? = null,
        @SerializedName(value = "_id")
        var id: String? = null,
        @SerializedName(value = "test_code")
        var testCode: String? = null,
        @SerializedName(value = "is_test")
        var isTest: Boolean? = null,
        @SerializedName(value = "test_name")
        var testName: String? = null,
        @SerializedName(value = "status")
        var status: Int? = null,
        @SerializedName(value = "icon_name")
        var iconName: String? = null,
        @SerializedName(value = "supplementary_tests")
        var supplementaryTests: List<SupplementaryTestsItem>? = null,
        @SerializedName(value = "is_hc_available")
        var isAvailable: Boolean? = false,
        @SerializedName(value = "hc_validate_age")
        var hcValidateAge: Int? = null,
        @SerializedName(value = "sample_path")
        var samplePath: String? = null,
        @SerializedName("components_count")
        val componentsCount: Int? = null,
        var isPhleboAvailable: Boolean? = true,
        var isAvailableForPatient: Boolean = true,
        var parameterCount: Int = 0,
        var discount: Int = 0,
        var validationMsg: String? = null,
        var isWellNessTest: Boolean? = false,
        var isAddOn: Boolean? = false
) : Parcelable {
    // Prints every property as name=value; null values print as "null", and the supplementary list
    // prints through its own toString.
    override fun toString(): String {
        return "CartTestItem(source=$source, unitPrice=$unitPrice, createdDateTime=$createdDateTime, patientId=$patientId, V=$V, priceType=$priceType, modifiedDateTime=$modifiedDateTime, phoneNumber=$phoneNumber, id=$id, testCode=$testCode, isTest=$isTest, testName=$testName, status=$status, iconName=$iconName, supplementaryTests=$supplementaryTests, isAvailable=$isAvailable, hcValidateAge=$hcValidateAge, samplePath=$samplePath, componentsCount=$componentsCount, isPhleboAvailable=$isPhleboAvailable, isAvailableForPatient=$isAvailableForPatient, parameterCount=$parameterCount, discount=$discount, validationMsg=$validationMsg, isWellNessTest=$isWellNessTest, isAddOn=$isAddOn)"
    }

    // Folds each property into the running result as 31 * result plus its hash, with null counting
    // as 0. For example, source = 5 and unitPrice = null give 5 after the first step, then 31 * 5
    // + 0 = 155 after the second. Since every property is a var and is hashed, changing one while
    // the item is a key in a hash-based set or map leaves it in the wrong bucket.
    override fun hashCode(): Int {
        var result = source?.hashCode() ?: 0
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (createdDateTime?.hashCode() ?: 0)
        result = 31 * result + (patientId?.hashCode() ?: 0)
        result = 31 * result + (V?.hashCode() ?: 0)
        result = 31 * result + (priceType?.hashCode() ?: 0)
        result = 31 * result + (modifiedDateTime?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (testCode?.hashCode() ?: 0)
        result = 31 * result + (isTest?.hashCode() ?: 0)
        result = 31 * result + (testName?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (iconName?.hashCode() ?: 0)
        result = 31 * result + (supplementaryTests?.hashCode() ?: 0)
        result = 31 * result + (isAvailable?.hashCode() ?: 0)
        result = 31 * result + (hcValidateAge?.hashCode() ?: 0)
        result = 31 * result + (samplePath?.hashCode() ?: 0)
        result = 31 * result + (componentsCount?.hashCode() ?: 0)
        result = 31 * result + (isPhleboAvailable?.hashCode() ?: 0)
        // a non-nullable flag contributes 1 or 0
        result = 31 * result + (if (isAvailableForPatient) 1 else 0)
        // parameterCount and discount are non-nullable, so they are added without a null check,
        // each Int contributing its own value.
        result = 31 * result + parameterCount
        result = 31 * result + discount
        result = 31 * result + (validationMsg?.hashCode() ?: 0)
        result = 31 * result + (isWellNessTest?.hashCode() ?: 0)
        result = 31 * result + (isAddOn?.hashCode() ?: 0)
        return result
    }

    // Compares exactly the properties that hashCode folds, so any two items this returns true for
    // also get equal hash codes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also rejects null and smart-casts other, so its properties can be read
        // below.
        if (other !is CartTestItem) return false

        // Nullable values compare with ==, so null equals only null, and a null flag counts as
        // different from false.
        if (source != other.source) return false
        if (unitPrice != other.unitPrice) return false
        if (createdDateTime != other.createdDateTime) return false
        if (patientId != other.patientId) return false
        if (V != other.V) return false
        if (priceType != other.priceType) return false
        if (modifiedDateTime != other.modifiedDateTime) return false
        if (phoneNumber != other.phoneNumber) return false
        if (id != other.id) return false
        if (testCode != other.testCode) return false
        if (isTest != other.isTest) return false
        if (testName != other.testName) return false
        if (status != other.status) return false
        if (iconName != other.iconName) return false
        // List equality compares elements pairwise in order, so the same supplementary tests in a
        // different order make the items unequal.
        if (supplementaryTests != other.supplementaryTests) return false
        if (isAvailable != other.isAvailable) return false
        if (hcValidateAge != other.hcValidateAge) return false
        if (samplePath != other.samplePath) return false
        if (componentsCount != other.componentsCount) return false
        if (isPhleboAvailable != other.isPhleboAvailable) return false
        if (isAvailableForPatient != other.isAvailableForPatient) return false
        if (parameterCount != other.parameterCount) return false
        if (discount != other.discount) return false
        if (validationMsg != other.validationMsg) return false
        if (isWellNessTest != other.isWellNessTest) return false
        if (isAddOn != other.isAddOn) return false

        // Reached only when all twenty-six properties match.
        return true
    }

}
