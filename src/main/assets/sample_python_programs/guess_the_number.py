# Guess the number the computer picked between 1 and 10.
import random

secret = random.randint(1, 10)
while True:
    guess = int(input("Your guess (1-10): "))
    if guess < secret:
        print("Too low")
    elif guess > secret:
        print("Too high")
    else:
        print("Correct!")
        break
