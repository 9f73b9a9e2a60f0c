# Prints a greeting.
print("Hello, World!")
