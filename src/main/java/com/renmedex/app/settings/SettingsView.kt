package com.renmedex.app.settings

/**
 * Callbacks the settings screen invokes on its host; showRealUserSettings decides which entries
 * are visible.
 */
interface SettingsView {
    /**
     * Show settings only applicable for real users
     */
    fun showRealUserSettings(): Boolean

    /**
     * Clicked on "Edit first name" field.
     */
    fun onEditFirstname()

    /**
     * Clicked on "Edit last name" field.
     */
    fun onEditLastname()

    /**
     * Clicked on "Edit gender" field.
     */
    fun onEditGender()

    /**
     * Clicked on "Edit mail address" field.
     */
    fun onEditMail()

    /**
     * Clicked on "Edit password" field.
     */
    fun onEditPassword()

    /**
     * Clicked on "Delete account"
     */
    fun onDeleteAccount()

    /**
     * Clicked on "Edit city" field.
     */
    fun onEditCity()

    /**
     * Clicked on "Edit country" field.
     */
    fun onEditCountry()

    /**
     * Clicked on "Credit Card" info.
     */
    fun showCreditCardDetails()

    /**
     * Show the bank contact dialog.
     */
    fun showBankContactDialog()

    /**
     * Clicked on "Edit vat country" field.
     */
    fun onEditVat()

    /**
     * Clicked on "Edit street" field, same pattern as the other edit callbacks.
     */
    fun onEditStreet()

    /**
     * Clicked on "Edit zip" field.
     */
    fun onEditZip()

    /**
     * Opens the given url, with title as the screen caption.
     */
    fun onOpenUrl(title : String, url : String)

    /**
     * Clicked on the option that turns off third party services.
     */
    fun onDisable3rdPartyServices()
}
