package app.privacy.account

/**
 * The account slot the privacy module asks a page for.
 */
interface AdSlot
