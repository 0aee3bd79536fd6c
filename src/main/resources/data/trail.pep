# Particle effects: "settings NAME" starts the settings of that name and each line after it sets
# one of them: position x y z, texture CELL, color r g b a, steps STEPS_ALIVE STEP_TIMER,
# linear dx dy dz speed, size minSize minGrowth maxSize maxGrowth, fade IN OUT, smoke, and
# emitter ID FREQUENCY SETTINGS minX maxX minY maxY minZ maxZ.

# What the ship leaves behind: small sparks that shrink and fade out.
settings trail
texture 1
color 0.4 0.8 1 1
steps 40 10
size 0.12 -0.002 0.2 -0.002
fade false true
smoke

# Kept at the ship by Game; emits a spark on every step, scattered a little.
settings trail_emitter
steps 1000000 10
size 0 0 0 0
emitter 1 1 trail -0.05 0.05 -0.05 0.05 -0.1 0

# Where something teleports to (ParticleSystem.addTeleportedTo): three flashes at one spot that
# grow and fade out.
settings Settings___
color 1 1 1 1
steps 30 10
size 0.3 0.02 0.3 0.02
fade false true

settings Settings____
color 0.4 0.8 1 1
steps 30 10
size 0.6 0.03 0.6 0.03
fade false true

settings Settings_
color 1 1 0.6 1
steps 20 10
size 0.2 0.05 0.2 0.05
fade false true

# Where something teleports from (addTeleportedFrom): one flash that shrinks and fades out.
settings Tele__
color 0.4 0.8 1 1
steps 30 10
size 0.8 -0.02 0.8 -0.02
fade false true
