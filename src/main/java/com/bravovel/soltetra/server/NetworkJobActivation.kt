/*
 * A marker interface that declares no members.
 */
package com.bravovel.soltetra.server

interface NetworkJobActivation
