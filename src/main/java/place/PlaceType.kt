/*
 * Lists the kinds of place; AIRPORT is its only value.
 */
package place

enum class PlaceType { AIRPORT }
