// Stands in for the QiYu chat SDK's factory of event processors, one for each event type.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
