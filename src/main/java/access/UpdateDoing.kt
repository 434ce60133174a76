package access

/**
 * Overwrites the holder's state with doing, so observers of stateFlow see the new value.
 */
fun updateDoing(gestureStateHolder: GestureStateHolder, doing: Boolean) {
    gestureStateHolder.stateFlow.value = doing
}
