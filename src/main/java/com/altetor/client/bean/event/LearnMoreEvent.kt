/*
 * Stateless class with no fields; as it is not a data class, equals falls back to reference
 * identity.
 */
package com.altetor.client.bean.event

class LearnMoreEvent {
}
