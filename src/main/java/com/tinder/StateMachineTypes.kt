package com.tinder

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState

/*
 * Short names for the scan use case's state machine types: states are UseCaseState, events
 * UseCaseEvent and side effects UseCaseAction.
 */

/** The state machine itself. */
typealias f_2 = StateMachine<UseCaseState, UseCaseEvent, UseCaseAction>

/** The builder of one state's event handlers. */
typealias e_2 = StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>

/** What an event handler returns: the next state and the side effect to run. */
typealias b_2 = StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction>

/** Any transition attempt, valid or not. */
typealias k_2 = StateMachine.Transition<UseCaseState, UseCaseEvent, UseCaseAction>

/** A transition that the graph accepted. */
typealias j = StateMachine.Transition.Valid<UseCaseState, UseCaseEvent, UseCaseAction>

/** Matches every event of the given class. */
fun <E : UseCaseEvent> h(eventClass: Class<E>): StateMachine.Matcher<UseCaseEvent, E> =
    StateMachine.Matcher.any(eventClass)
