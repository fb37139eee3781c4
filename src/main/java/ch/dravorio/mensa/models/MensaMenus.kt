package ch.dravorio.mensa.models

/**
 * The menus that one mensa serves at one daytime of a date.
 */
class MensaMenus(val mensa: String, val daytime: String, val menus: List<Menu>)
