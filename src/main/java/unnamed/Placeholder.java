package unnamed;

/**
 * Declares no members.
 */
class Placeholder {}
