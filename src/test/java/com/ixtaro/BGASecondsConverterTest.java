/*
 * Checks the converter on counts where a unit drops out at the start, in the middle or at the end.
 */
package com.ixtaro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtaro.utils.other.BGASecondsConverter;

import org.junit.jupiter.api.Test;

class BGASecondsConverterTest {

    @Test
    void leavesOutUnitsThatAreZero() {
        assertEquals("5s", BGASecondsConverter.secondsToString(5));
        assertEquals("1m 5s", BGASecondsConverter.secondsToString(65));
        assertEquals("2m", BGASecondsConverter.secondsToString(120));
        // 3725 = 3600 + 120 + 5.
        assertEquals("1h 2m 5s", BGASecondsConverter.secondsToString(3725));
        // 3605 has zero minutes, so the middle unit is left out and one space joins hours and
        // seconds.
        assertEquals("1h 5s", BGASecondsConverter.secondsToString(3605));
    }
}
