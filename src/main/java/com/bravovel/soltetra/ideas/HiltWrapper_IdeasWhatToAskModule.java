/*
 * Empty final class with no members, so it carries no behavior itself.
 */
package com.bravovel.soltetra.ideas;

public final class HiltWrapper_IdeasWhatToAskModule {
}
