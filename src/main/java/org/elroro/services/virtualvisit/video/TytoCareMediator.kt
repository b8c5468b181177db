/*
 * Mediator type that declares no members beyond those inherited from UiMediator.
 */
package org.elroro.services.virtualvisit.video

internal interface TytoCareMediator : UiMediator
