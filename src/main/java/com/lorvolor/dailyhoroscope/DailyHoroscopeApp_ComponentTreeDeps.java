/*
 * Empty final class that declares no fields or methods.
 */
package com.lorvolor.dailyhoroscope;

public final class DailyHoroscopeApp_ComponentTreeDeps {
}
