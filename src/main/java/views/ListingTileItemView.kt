package views

/** Item of a listing tile, typed by the value it lists; the patient form creates one lazily and reads nothing from it. */
class ListingTileItemView<T>
