/*
 * Marker event with no fields, posted after astrologers are saved to the repository.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.lorvolor.dailyhoroscope.BaseDataChangedEvent;

public class AstrologersChangedEvent extends BaseDataChangedEvent {
}
