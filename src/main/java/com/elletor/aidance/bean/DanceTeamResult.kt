/*
 * Bundles one dance team with applyStatus, totals and canApply; canApply has no default, so every
 * construction must pass it.
 */
package com.elletor.aidance.bean

data class DanceTeamResult(var danceTeam: DanceTeamBean = DanceTeamBean(),
                           var applyStatus: Int = 0,
                           var canApply: Boolean,
                           var totals: Int = 0)
