/*
 * The four kinds of delivery a DeliveryTypeLoader can offer.
 */
package app.model

enum class DeliveryOption { GROCERY, PHARMACY, RESTAURANT, OTHER }
