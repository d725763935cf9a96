package app.privacy

/**
 * A view the privacy module shows for an account page.
 */
interface PrivacyView
