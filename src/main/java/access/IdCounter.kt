package access

/**
 * One instance is shared across a whole recursive build so that every id is unique.
 */
class IdCounter {
    var count = 0
}
