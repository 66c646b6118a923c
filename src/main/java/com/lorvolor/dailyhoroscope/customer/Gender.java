/*
 * The two gender values a customer can have: MALE and FEMALE.
 */
package com.lorvolor.dailyhoroscope.customer;

public enum Gender {
    MALE, FEMALE
}
