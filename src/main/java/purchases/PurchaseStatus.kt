package purchases

/** The state of a purchase as the billing service reports it. */
enum class PurchaseStatus { PURCHASED, PENDING }
