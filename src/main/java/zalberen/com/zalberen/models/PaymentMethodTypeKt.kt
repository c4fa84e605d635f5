/*
 * Defines string keys for payment categories and payment aliases, plus integer codes for an active
 * or inactive payment mode.
 */
package zalberen.com.zalberen.models

/**
 * This is the default category of PaymentMethodType.
 */
const val CAT_LPL_WALLET = "LPL Wallet"
const val CAT_LPL_PROMO_CASH = "POINT"
const val CAT_LPL_MY_CASH = "CASHBACK"
const val CAT_PAY_TM = "paytm"
const val CAT_CARDS = "Debit / Credit Card"
const val CAT_NET_BANKING = "Net Banking"
const val CAT_CASH = "Cash"
const val CAT_OTHER = "Other Payment Options"


const val CAT_ALIAS_WALLET = "DORTARIX_WALLET"

const val CAT_ALIAS_CASH = "CASH"
const val CAT_ALIAS_CARD = "DORTARIX_DC_CD"
const val CAT_ALIAS_NB = "DORTARIX_NB"
const val CAT_ALIAS_POINTS = "LPL_WALLET_POINTS"

const val PAYMENT_MODE_ACTIVE = 1
const val PAYMENT_MODE_IN_ACTIVE = 0
