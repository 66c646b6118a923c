package com.lorvolor.dailyhoroscope.customer

/**
 * A profile one-off event carrying one CustomerDetails.ProfileProblem value.
 */
data class CompletenessProblem(val problem: CustomerDetails.ProfileProblem) : ProfileOneOffEvent()
