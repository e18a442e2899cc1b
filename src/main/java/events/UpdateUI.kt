package events

/** Posted on EventBus after every settings change, so faces, wallpapers and widgets draw again. */
object UpdateUI
