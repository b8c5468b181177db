/*
 * Declares a chat-specific mediator type that adds no members to UiMediator.
 */
package org.elroro.services.virtualvisit.video

interface ChatMediator : UiMediator
